/*
 * Enumerates provider names that the manager resolves through valueOf.
 */
package offerwall.providers

enum class OfferProviderType {
    UNITYADS,
    FYBER,
    PLANB,
    AYET,
    TAPRESEARCH,
    TAPJOY,
    ADGEM,
    ADGATE,
    PRIVONOR,
    MINI_GAMES,
    MONLIX,
    POLLFISH,
}
