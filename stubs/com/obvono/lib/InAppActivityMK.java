/*
 * Stand-in for the MK carrier billing activity (see InAppActivity).
 */
package com.obvono.lib;

public class InAppActivityMK extends InAppActivity {
}
