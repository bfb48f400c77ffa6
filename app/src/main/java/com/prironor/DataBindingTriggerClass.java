/*
 * Declares an empty public class with no fields, methods or constructors.
 */
package com.prironor;

public class DataBindingTriggerClass {
}
