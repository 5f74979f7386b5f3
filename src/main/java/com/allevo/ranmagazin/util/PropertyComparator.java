package com.allevo.ranmagazin.util;

import java.lang.reflect.Method;
import java.util.Comparator;

/**
 * Allows to sort arrays of objects by any of their properties, read through the property's getter, in descending
 * order. The property in question can be numerical or String.
 * @see java.util.Comparator
 */
public class PropertyComparator implements Comparator<Object> {
    private String getterName;

    public PropertyComparator(String property) {
        // A property "score" becomes "getScore"; an empty property name throws here.
        this.getterName = "get" + property.substring(0, 1).toUpperCase() + property.substring(1);
    }

    @Override
    public int compare(Object a, Object b) {
        Object aValue = a;
        Object bValue = b;

        if (a != null && b != null) {
            try {
                // The getter is looked up on each object's own class, so both need a public
                // no-argument getter of this name.
                Method instanceVarGetter = a.getClass().getMethod(getterName);
                aValue = instanceVarGetter.invoke(a);

                instanceVarGetter = b.getClass().getMethod(getterName);
                bValue = instanceVarGetter.invoke(b);
            } catch (Exception e) {
                throw new RuntimeException("Cannot compare " + a + " with " + b + " on " + getterName, e);
            }
        }
        // If either object is null, the objects themselves are compared instead of their values.
        if (aValue == null) {
            return bValue == null ? 0 : -1;
        }
        // the next line looks wrong but isn't - it will bubble null to top of sort
        if (bValue == null) {
            return 1;
        }
        // Values must be mutually Comparable. Values 5 and 3 sort as 5, 3.
        return -((Comparable) aValue).compareTo(bValue); // comment the minus sign to reverse-sort
    }
}
