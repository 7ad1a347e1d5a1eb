package com.zaltelio.proto;

/** Stand-in for the mediation SDK's material-rules response (JSON {"rules": [...]}). */
public class MaterialRulesResponse {
    public MaterialRule[] rules;
}
