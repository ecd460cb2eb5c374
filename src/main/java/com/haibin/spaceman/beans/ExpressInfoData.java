package com.haibin.spaceman.beans;

/**
 * Logistics payload; no field is read yet.
 */
public class ExpressInfoData {
}
