/*
 * Wraps one GPUImage filter and maps a slider's integer value onto that filter's own setter,
 * chosen by the filter's runtime type. adjust leaves filters of any other type unchanged. The
 * filter object is changed in place, so whatever renders with it sees the new value.
 */
package com.ixlador.glitterphotoeffecteditor;

import jp.co.cyberagent.android.gpuimage.GPUImageBrightnessFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageContrastFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageGaussianBlurFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageSaturationFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageSepiaFilter;

public class GPUImageFilterTools {

    /**
     * Sets a filter from an adjust slider's progress (0 to 50). At 25, the neutral position of
     * brightness, contrast, saturation and warmth, and at 0 for blur, the picture stays as it is.
     */
    public static class FilterAdjuster {
        /**
         * Fixed at construction; every adjust call changes this same object.
         */
        private final GPUImageFilter filter;

        public FilterAdjuster(GPUImageFilter filter) {
            this.filter = filter;
        }

        public void adjust(int progress) {
            // Brightness runs from -1 to 1: progress 0 gives -1, 25 gives 0 and 50 gives 1.
            if (filter instanceof GPUImageBrightnessFilter) {
                ((GPUImageBrightnessFilter) filter).setBrightness((progress - 25) / 25f);
            } else if (filter instanceof GPUImageContrastFilter) {
                ((GPUImageContrastFilter) filter).setContrast(progress / 25f);
            } else if (filter instanceof GPUImageSaturationFilter) {
                ((GPUImageSaturationFilter) filter).setSaturation(progress / 25f);
            } else if (filter instanceof GPUImageSepiaFilter) {
                // Below neutral the sepia tone is taken away again, which cools the picture.
                ((GPUImageSepiaFilter) filter).setIntensity((progress - 25) / 25f);
            } else if (filter instanceof GPUImageGaussianBlurFilter) {
                ((GPUImageGaussianBlurFilter) filter).setBlurSize(progress / 10f);
            }
        }
    }
}
