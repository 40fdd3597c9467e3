/*
 * Contract for the device, user and app facts read by the context classes. Most getters return
 * boxed types, so null can mean "unknown", and the consumers leave null values out of their JSON.
 * The two screen getters return primitive int, so they can't report "unknown" this way.
 */
package privonor.sentry;

public interface DeviceDataSource {
    String getDeviceModel();
    String getManufacturer();
    String getModelId();
    /**
     * A primitive int, so implementations must always return a number. The value is autoboxed into
     * DeviceContext's Integer field.
     */
    int getScreenHeight();
    int getScreenWidth();
    Boolean getCharging();
    Boolean getSimulator();
    Long getMemorySize();
    Long getFreeMemory();
    Long getUsableMemory();
    Long getStorageSize();
    Long getFreeStorage();
    Long getExternalStorageSize();
    Long getExternalFreeStorage();
    String getUserId();
    String getUsername();
    String getTimezone();
    String getLanguage();
    Integer getProcessorCount();
    Boolean getOnline();
    String getCpuArch();
    String getModel();
    String getBootTime();
    Double getBatteryLevel();
    String getScreenResolution();
    String getKernelVersion();
    String getDeviceAppHash();
    String getBuildType();
    String getAppIdentifier();
    String getAppName();
    String getAppVersion();
    String getDeviceType();
    String getBuildFlavor();
}
