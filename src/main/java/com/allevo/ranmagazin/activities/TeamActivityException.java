/*
 * Unchecked exception type that adds no fields or messages of its own.
 */
package com.allevo.ranmagazin.activities;

public class TeamActivityException extends RuntimeException
{}
