package com.allevo.ranmagazin.data.util;

/**
 * Declares no fields or methods; instances carry only their type.
 */
class EmptyPlaceholder
{
}
