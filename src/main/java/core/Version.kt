/*
 * Version whose three parts each fit in one byte and are packed into a single int for comparison
 * and hashing.
 */
package core

class Version(val major: Int, val minor: Int, val patch: Int) : Comparable<Version> {
    init {
        require(major in 0..255 && minor in 0..255 && patch in 0..255) {
            "Version components are out of range: $major.$minor.$patch"
        }
    }

    /**
     * Major takes bits 16–23, minor 8–15, patch 0–7; 1.8.20 gives 65536+2048+20 = 67604.
     */
    val code = major.shl(16) + minor.shl(8) + patch

    /**
     * Codes lie in 0..16777215, so the subtraction cannot overflow.
     */
    override fun compareTo(other: Version) = code - other.code

    override fun equals(other: Any?) = other is Version && code == other.code

    override fun hashCode() = code

    override fun toString() = "$major.$minor.$patch"

    companion object {
        @JvmField
        val Initial = Version(1, 8, 20)
    }
}
