/*
 * Declares a class with no members that does not implement ScreenConfig.
 */
package config

class EmptyConfig
