/*
 * Inherits all FileProvider behavior and adds no members of its own.
 */
package com.garrinor.gtpl.utils;

public class GenericFileProvider extends androidx.core.content.FileProvider {
}
