/*
 * Subclass of CompositeTable that adds no members and inherits all its behaviour.
 */
package com.torrinia.tvchart11x5.widget;

public class CompositeTable2 extends CompositeTable {

}
