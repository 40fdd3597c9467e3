/*
 * An empty request body to start using cybersport, and the user's two states.
 */
package com.ixritec.common.network.models.cybersport

class CybersportStartUsingRequest

enum class CybersportUserState { REGISTERED, LIVE }
