package com.garrinor.gtpl.utils;

public class GenericFileProvider extends f.g.e.b {
}
