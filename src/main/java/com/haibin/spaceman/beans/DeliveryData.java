/*
 * Declares an empty type with no fields or methods of its own.
 */
package com.haibin.spaceman.beans;

public class DeliveryData {

}
