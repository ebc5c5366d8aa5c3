/*
 * An Error subclass that carries only a message string.
 */
package core

class InitError(s: String) : Error(s)
