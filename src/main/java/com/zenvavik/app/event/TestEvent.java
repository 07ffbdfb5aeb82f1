/*
 * Declares an empty event class with no fields or behaviour of its own.
 */
package com.zenvavik.app.event;

public class TestEvent {
}
