/*
 * Declares an empty final class with no fields or methods.
 */
package com.pridedex.lili.view.activity.common;

public final class PlaceholderHolder {}
