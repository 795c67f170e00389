/*
 * Stand-in for the LGT carrier billing activity (see InAppActivity).
 */
package com.obvono.lib;

public class InAppActivityLGT extends InAppActivity {
}
