package com.allevo.ranmagazin.util;

/**
 * How the premium state is decided. Only DO_NOT_OVERWRITE lets the stored purchase decide it.
 */
public enum LockMode {
    DEFAULT, DO_NOT_OVERWRITE, FORCE_LOCKED, FORCE_UNLOCKED
}
