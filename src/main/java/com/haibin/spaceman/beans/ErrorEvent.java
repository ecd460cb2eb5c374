package com.haibin.spaceman.beans;

/**
 * EventBus event for a failed request.
 */
public class ErrorEvent {
}
