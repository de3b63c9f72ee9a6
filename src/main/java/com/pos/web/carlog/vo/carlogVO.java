/*
 * Defines a car log value class that has no fields or methods.
 */
package com.pos.web.carlog.vo;

public class carlogVO {
}
