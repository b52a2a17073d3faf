/*
 * Empty class with no members or behaviour.
 */
package com.branelia.kingdoms2.ui.guide;

public class UIChecker {
}
