/*
 * Immutable value holding device and build details, in the form of the transport logging library's
 * AndroidClientInfo type. All twelve fields are set once in the constructor and exposed through
 * the overriding getters. equals compares against any AndroidClientInfo through its getters, field
 * by field in constructor order, and treats two nulls as equal. hashCode and toString walk the
 * same fields in the same order, so equal objects produce equal hashes.
 */
package logging;

/**
 * Extending the library type lets instances be passed wherever the library expects an
 * AndroidClientInfo.
 */
public final class AndroidClientInfo
        extends com.google.android.datatransport.cct.internal.AndroidClientInfo {

    public final String manufacturer;
    public final String fingerprint;
    public final String locale;
    public final String country;
    public final String mccMnc;
    public final String applicationBuild;

    public final String model;
    public final String hardware;
    public final String device;
    public final String product;
    public final String osBuild;

    public final Integer sdkVersion;

    /**
     * Arguments come in the order that equals, hashCode and toString use, not the order the fields
     * are declared. Any argument may be null.
     */
    public AndroidClientInfo(Integer sdkVersion, String model, String hardware, String device, String product, String osBuild, String manufacturer, String fingerprint, String locale, String country, String mccMnc, String applicationBuild) {

        this.sdkVersion = sdkVersion;

        this.model = model;
        this.hardware = hardware;
        this.device = device;

        this.product = product;
        this.osBuild = osBuild;
        this.manufacturer = manufacturer;
        this.fingerprint = fingerprint;
        this.locale = locale;
        this.country = country;
        this.mccMnc = mccMnc;
        this.applicationBuild = applicationBuild;
    }

    @Override
    public final String getApplicationBuild() {
        return this.applicationBuild;
    }

    @Override
    public final String getCountry() {
        return this.country;
    }

    @Override
    public final String getDevice() {
        return this.device;
    }

    @Override
    public final String getFingerprint() {
        return this.fingerprint;
    }

    @Override
    public final String getHardware() {
        return this.hardware;
    }

    /**
     * Each nested check must pass to reach return true; the first mismatch drops out of the chain.
     */
    @Override
    public final boolean equals(Object obj) {
        boolean flag;
        if (obj == this) {
            flag = true;
        } else if (obj instanceof com.google.android.datatransport.cct.internal.AndroidClientInfo) {
            com.google.android.datatransport.cct.internal.AndroidClientInfo abs = (com.google.android.datatransport.cct.internal.AndroidClientInfo) obj;
            // Null-safe comparison: null matches only null; otherwise the field's own equals
            // decides. Every later check follows the same pattern.
            if (this.sdkVersion == null ? abs.getSdkVersion() == null : this.sdkVersion.equals(abs.getSdkVersion())) {
                if (this.model == null ? abs.getModel() == null : this.model.equals(abs.getModel())) {
                    if (this.hardware == null ? abs.getHardware() == null : this.hardware.equals(abs.getHardware())) {
                        if (this.device == null ? abs.getDevice() == null : this.device.equals(abs.getDevice())) {
                            if (this.product == null ? abs.getProduct() == null : this.product.equals(abs.getProduct())) {
                                if (this.osBuild == null ? abs.getOsBuild() == null : this.osBuild.equals(abs.getOsBuild())) {
                                    if (this.manufacturer == null ? abs.getManufacturer() == null : this.manufacturer.equals(abs.getManufacturer())) {
                                        if (this.fingerprint == null ? abs.getFingerprint() == null : this.fingerprint.equals(abs.getFingerprint())) {
                                            if (this.locale == null ? abs.getLocale() == null : this.locale.equals(abs.getLocale())) {
                                                if (this.country == null ? abs.getCountry() == null : this.country.equals(abs.getCountry())) {
                                                    if (this.mccMnc == null ? abs.getMccMnc() == null : this.mccMnc.equals(abs.getMccMnc())) {
                                                        if (this.applicationBuild == null ? abs.getApplicationBuild() == null : this.applicationBuild.equals(abs.getApplicationBuild())) {
                                                            return true;
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
            // Reached whenever any of the nested comparisons failed.
            flag = false;
        } else {
            flag = false;
        }

        return flag;
    }

    @Override
    public final String getLocale() {
        return this.locale;
    }

    @Override
    public final String getManufacturer() {
        return this.manufacturer;
    }

    @Override
    public final String getMccMnc() {
        return this.mccMnc;
    }

    /**
     * Starts from sdkVersion's hash XOR 1000003. For each later field it multiplies by 1000003 and
     * XORs in that field's hash, counting null as 0, and int overflow simply wraps. Example: with
     * sdkVersion 30 the seed is 30 ^ 1000003 = 1000029.
     */
    @Override
    public final int hashCode() {
        int i = 0;
        // Field order here must match equals; changing the order changes every stored hash but not
        // equality.
        int hashCode = (this.sdkVersion == null ? 0 : this.sdkVersion.hashCode()) ^ 1000003;
        int hashCode2 = ((hashCode * 1000003) ^ (this.model == null ? 0 : this.model.hashCode())) * 1000003;
        int hashCode3 = (hashCode2 ^ (this.hardware == null ? 0 : this.hardware.hashCode())) * 1000003;
        int hashCode4 = (hashCode3 ^ (this.device == null ? 0 : this.device.hashCode())) * 1000003;
        int hashCode5 = (hashCode4 ^ (this.product == null ? 0 : this.product.hashCode())) * 1000003;
        int hashCode6 = (hashCode5 ^ (this.osBuild == null ? 0 : this.osBuild.hashCode())) * 1000003;
        int hashCode7 = (hashCode6 ^ (this.manufacturer == null ? 0 : this.manufacturer.hashCode())) * 1000003;
        int hashCode8 = (hashCode7 ^ (this.fingerprint == null ? 0 : this.fingerprint.hashCode())) * 1000003;
        int hashCode9 = (hashCode8 ^ (this.locale == null ? 0 : this.locale.hashCode())) * 1000003;
        int hashCode10 = (hashCode9 ^ (this.country == null ? 0 : this.country.hashCode())) * 1000003;
        int hashCode11 = (hashCode10 ^ (this.mccMnc == null ? 0 : this.mccMnc.hashCode())) * 1000003;
        // The last field is XORed in with no multiply after it, ending the chain.
        if (this.applicationBuild != null) {
            i = this.applicationBuild.hashCode();
        }
        return hashCode11 ^ i;
    }

    @Override
    public final String getModel() {
        return this.model;
    }

    @Override
    public final String getOsBuild() {
        return this.osBuild;
    }

    @Override
    public final String getProduct() {
        return this.product;
    }

    @Override
    public final Integer getSdkVersion() {
        return this.sdkVersion;
    }

    @Override
    public final String toString() {

        // Lists every field in constructor order in one string. Null fields print as null because
        // StringBuilder.append(Object) writes that text for null.
        StringBuilder append = new StringBuilder("AndroidClientInfo{sdkVersion=").append(this.sdkVersion).append(", model=").append(this.model).append(", hardware=").append(this.hardware).append(", device=").append(this.device).append(", product=").append(this.product).append(", osBuild=").append(this.osBuild).append(", manufacturer=").append(this.manufacturer).append(", fingerprint=").append(this.fingerprint).append(", locale=").append(this.locale).append(", country=").append(this.country).append(", mccMnc=").append(this.mccMnc).append(", applicationBuild=");
        return append.append(this.applicationBuild).append("}").toString();

    }
}
