package com.zaltelio.proto;

/** Stand-in for the mediation SDK's loaded ad data with materials of type T. */
public class AdDataSource<T> extends AdInfo<T> {
}
