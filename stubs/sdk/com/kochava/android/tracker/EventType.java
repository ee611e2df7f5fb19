// Stand-in for the Kochava ad-attribution SDK, which is not served here: the kinds of
// standard event the project sends.
package com.kochava.android.tracker;

public enum EventType {
    RegistrationComplete
}
