/*
 * Scales weights to sum to 1, so {1, 3} gives {0.25, 0.75}, while a total of 0, as with empty
 * input or {1, -1}, gives zeros of the same length.
 */
package com.allevo.ranmagazin.util;

public class WeightNormalizer {
    public static float[] normalize(float[] weights) {
        float[] normalizedWeights = new float[weights.length];

        float overallWeight = 0;
        for(float weight: weights) {
            overallWeight += weight;
        }

        if(overallWeight != 0) {
            for(int i=0; i<weights.length; i++) {
                normalizedWeights[i] = weights[i] / overallWeight;
            }
        }

        return normalizedWeights;
    }
}
