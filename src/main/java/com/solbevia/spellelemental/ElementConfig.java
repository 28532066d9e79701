/*
 * Immutable holder for a single float scale value.
 */
package com.solbevia.spellelemental;

public record ElementConfig(float scale) {}
