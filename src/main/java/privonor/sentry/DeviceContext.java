/*
 * Takes a snapshot of device facts from a DeviceDataSource, mixed with android.os.Build constants,
 * when it is constructed, and serializes them under snake_case keys for the "device" context.
 * Every field is final, so the JSON shows the state at construction, not at the time toJson runs.
 * toJson leaves out null fields. The exception is "name", which it puts on every call.
 */
package privonor.sentry;

import android.os.Build;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import org.json.JSONException;
import org.json.JSONObject;

public class DeviceContext implements JsonSerializable {

    /**
     * Filled from Build.MODEL and also copied into model, so "name" and "model" carry the same
     * text.
     */
    @NonNull
    private final String deviceName;

    /**
     * Filled from Build.BRAND and also copied into manufacturer, so "family" and "manufacturer"
     * always match.
     */
    @Nullable
    private final String family;

    @Nullable
    private final String model;

    @Nullable
    private final String modelId;

    @Nullable
    private final String arch;

    /**
     * Boxed, so a source that returns null leaves battery_level out. A NaN or infinite value makes
     * org.json throw a JSONException from toJson.
     */
    @Nullable
    private final Double batteryLevel;

    @Nullable
    private final String screenResolution;

    /**
     * The source's height and width getters return a primitive int, so after autoboxing this field
     * and the width are never null, and both pixel keys are always written.
     */
    @Nullable
    private final Integer screenHeightPixels;

    @Nullable
    private final Integer screenWidthPixels;

    @Nullable
    private final String manufacturer;

    @Nullable
    private final Boolean charging;

    /**
     * Set to Boolean.TRUE in every case. The source's getOnline is not called, so "online" is
     * always true.
     */
    @Nullable
    private final Boolean online;

    @Nullable
    private final Boolean simulator;

    @Nullable
    private final Long memorySize;

    @Nullable
    private final Long freeMemory;

    @Nullable
    private final Long usableMemory;

    @Nullable
    private final Long storageSize;

    @Nullable
    private final Long freeStorage;

    @Nullable
    private final Long externalStorageSize;

    @Nullable
    private final Long externalFreeStorage;

    @Nullable
    private final String bootTime;

    @Nullable
    private final String timezone;

    @Nullable
    private final String language;

    @Nullable
    private final Integer processorCount;

    @Nullable
    private final String deviceType;

    public DeviceContext(@NonNull DeviceDataSource deviceDataSource) {
        // some values are queried from the source but taken from Build directly
        deviceDataSource.getDeviceModel();
        this.deviceName = Build.MODEL;
        // The result is discarded. Both family and manufacturer come from Build.BRAND.
        deviceDataSource.getManufacturer();
        this.family = Build.BRAND;
        // The result is discarded. model repeats deviceName, i.e. Build.MODEL.
        deviceDataSource.getModel();
        this.model = deviceName;
        this.modelId = deviceDataSource.getModelId();
        // The result is discarded. arch is Build.CPU_ABI, the device's primary ABI string.
        deviceDataSource.getCpuArch();
        this.arch = Build.CPU_ABI;
        this.batteryLevel = deviceDataSource.getBatteryLevel();
        // The result is discarded. The next line makes manufacturer a copy of family.
        deviceDataSource.getBuildFlavor();
        this.manufacturer = family;
        this.screenResolution = deviceDataSource.getScreenResolution();
        // The int returned here is autoboxed to Integer. For example, 1920 becomes Integer 1920
        // and is always serialized.
        this.screenHeightPixels = deviceDataSource.getScreenHeight();
        this.screenWidthPixels = deviceDataSource.getScreenWidth();
        this.online = Boolean.TRUE;
        this.charging = deviceDataSource.getCharging();
        this.simulator = deviceDataSource.getSimulator();
        this.memorySize = deviceDataSource.getMemorySize();
        this.freeMemory = deviceDataSource.getFreeMemory();
        this.usableMemory = deviceDataSource.getUsableMemory();
        this.storageSize = deviceDataSource.getStorageSize();
        this.freeStorage = deviceDataSource.getFreeStorage();
        this.externalStorageSize = deviceDataSource.getExternalStorageSize();
        this.externalFreeStorage = deviceDataSource.getExternalFreeStorage();
        this.bootTime = deviceDataSource.getBootTime();
        this.timezone = deviceDataSource.getTimezone();
        this.language = deviceDataSource.getLanguage();
        this.processorCount = deviceDataSource.getProcessorCount();
        this.deviceType = deviceDataSource.getDeviceType();
    }

    @NonNull
    @Override
    public JSONObject toJson() throws JSONException {
        // "name" is put without a null check. With org.json, putting a null value removes the key,
        // so a null Build.MODEL would leave "name" out instead of writing null.
        final JSONObject data = new JSONObject()
                .put("name", deviceName);


        if (family != null) {
            data.put("family", family);
        }
        if (model != null) {
            data.put("model", model);
        }

        if (modelId != null) {
            data.put("model_id", modelId);
        }
        if (arch != null) {
            data.put("arch", arch);
        }
        if (batteryLevel != null) {
            data.put("battery_level", batteryLevel);
        }
        if (manufacturer != null) {
            data.put("manufacturer", manufacturer);
        }
        if (screenResolution != null) {
            data.put("screen_resolution", screenResolution);
        }
        if (screenHeightPixels != null) {
            data.put("screen_height_pixels", screenHeightPixels);
        }
        if (screenWidthPixels != null) {
            data.put("screen_width_pixels", screenWidthPixels);
        }
        if (online != null) {
            data.put("online", online);
        }
        if (charging != null) {
            data.put("charging", charging);
        }
        if (simulator != null) {
            data.put("simulator", simulator);
        }
        if (memorySize != null) {
            data.put("memory_size", memorySize);
        }
        if (freeMemory != null) {
            data.put("free_memory", freeMemory);
        }
        if (usableMemory != null) {
            data.put("usable_memory", usableMemory);
        }
        if (storageSize != null) {
            data.put("storage_size", storageSize);
        }
        if (freeStorage != null) {
            data.put("free_storage", freeStorage);
        }
        if (externalStorageSize != null) {
            data.put("external_storage_size", externalStorageSize);
        }
        if (externalFreeStorage != null) {
            data.put("external_free_storage", externalFreeStorage);
        }
        if (bootTime != null) {
            data.put("boot_time", bootTime);
        }
        if (timezone != null) {
            data.put("timezone", timezone);
        }
        if (language != null) {
            data.put("language", language);
        }
        if (processorCount != null) {
            data.put("processor_count", processorCount);
        }

        if (deviceType != null) {
            data.put("device_type", deviceType);
        }

        return data;
    }

}
