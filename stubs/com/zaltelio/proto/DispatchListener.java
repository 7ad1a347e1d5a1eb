package com.zaltelio.proto;

/** Stand-in for the mediation SDK's dispatch listener; the code here uses it only as a type. */
public interface DispatchListener {
}
