package com.zaltelio.core.bean;

/** Stand-in for the mediation SDK's eCPM info; the code here uses it only as a type. */
public class UMNEcpmInfo {
}
