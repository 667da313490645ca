package com.ixlador.glitterphotoeffecteditor;

/**
 * Only the type of a WorkActivity field that nothing sets or reads.
 */
public class GradientManager {
}
