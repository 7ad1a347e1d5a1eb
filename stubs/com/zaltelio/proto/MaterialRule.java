package com.zaltelio.proto;

/** Stand-in for one of the mediation SDK's material rules; the code here uses it only as a type. */
public class MaterialRule {
}
