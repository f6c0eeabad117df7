/*
 * Declares an empty public class with no fields, constructors or methods.
 */
package com.galsadex.corecommunity.util;

public class TMMachineInvWrapper {
}
