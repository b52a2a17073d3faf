/*
 * Declares an empty final class with no fields or methods.
 */
package com.branelia.kingdoms2.background;

public final class EmptyHolder {
}
