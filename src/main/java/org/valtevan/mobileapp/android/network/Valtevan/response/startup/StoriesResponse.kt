/*
 * Holds one story entry of a startup response: a required image URL plus an optional details URL
 * and id, with value equality over all three.
 */
package org.valtevan.mobileapp.android.network.Valtevan.response.startup

class StoriesResponse {

    /**
     * Setters are private, so values can only be assigned from inside the class or by reflection.
     * imageUrl must be set before equals, hashCode or toString run, since reading an unset
     * lateinit property throws.
     */
    lateinit var imageUrl: String
        private set

    var detailsUrl: String? = null
        private set

    var destituteId: Int? = null
        private set

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is StoriesResponse) return false
        if (imageUrl != other.imageUrl) return false
        if (detailsUrl != other.detailsUrl) return false
        if (destituteId != other.destituteId) return false
        return true
    }

    /**
     * Computes 31*(31*h(imageUrl) + h(detailsUrl)) + h(destituteId), where null hashes to 0; e.g.
     * h=7, detailsUrl null and id 5 gives 31*217+5 = 6732.
     */
    override fun hashCode(): Int {
        var result = imageUrl.hashCode()
        result = 31 * result + (detailsUrl?.hashCode() ?: 0)
        result = 31 * result + (destituteId?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String =
        "StoriesResponse(imageUrl=$imageUrl, detailsUrl=$detailsUrl, destituteId=$destituteId)"
}
