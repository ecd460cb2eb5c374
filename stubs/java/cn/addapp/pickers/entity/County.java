// Replacement for the AndroidPicker library (cn.addapp.pickers), written from the app's callers.
package cn.addapp.pickers.entity;

public class County extends Area {
}
