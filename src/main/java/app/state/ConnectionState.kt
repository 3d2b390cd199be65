/*
 * Names lb.ConnectionState under app.state; both names denote one type.
 */
package app.state

typealias ConnectionState = lb.ConnectionState
