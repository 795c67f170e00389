/*
 * Stand-in for the KT carrier billing activity (see InAppActivity).
 */
package com.obvono.lib;

public class InAppActivityKT extends InAppActivity {
}
