/*
 * Lets code in model name lb.ConnectionState without importing lb; the alias is the very same
 * type.
 */
package model

typealias ConnectionState = lb.ConnectionState
