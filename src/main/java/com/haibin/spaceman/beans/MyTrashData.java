/*
 * Declares an empty Serializable class with no fields, so its instances carry no state.
 */
package com.haibin.spaceman.beans;

import java.io.Serializable;

public class MyTrashData implements Serializable {
}
