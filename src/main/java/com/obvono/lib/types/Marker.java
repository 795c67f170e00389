/*
 * Declares no members, so implementing it adds only the type itself.
 */
package com.obvono.lib.types;

public interface Marker {}
