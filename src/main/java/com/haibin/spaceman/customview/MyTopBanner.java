/*
 * Declares an empty class with no fields or methods of its own.
 */
package com.haibin.spaceman.customview;

public class MyTopBanner{
}
