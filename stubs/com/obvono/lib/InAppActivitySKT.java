/*
 * Stand-in for the SKT carrier billing activity (see InAppActivity).
 */
package com.obvono.lib;

public class InAppActivitySKT extends InAppActivity {
}
