package app.core

/**
 * Uses [Api24Factory] when the SDK level is unknown or at least 24.
 */
open class VersionAwareFactory : BaseVersionFactory() {

    private fun isCompatible(level: Int): Boolean {
        val sdkInt = SdkVersion.sdkInt
        // An unknown SDK level counts as compatible, so Api24Factory is chosen whenever the Build
        // class cannot be read.
        return sdkInt == null || sdkInt >= level
    }

    override fun createFactory() = if (isCompatible(24)) Api24Factory() else super.createFactory()

    object SdkVersion {
        // Read through reflection; null when unavailable or not positive
        @JvmField
        val sdkInt: Int? = runCatching {
            val cls = Class.forName("android.os.Build\$VERSION")
            val field = cls.getField("SDK_INT")
            field.get(null) as? Int
        }.getOrNull()?.takeIf { it > 0 }
    }
}
