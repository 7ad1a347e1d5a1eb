package com.zaltelio.proto;

/** Stand-in for the data the mediation SDK hands an EventCallback; the code here uses it only as a type. */
public class EventData {
}
