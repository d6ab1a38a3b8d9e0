// Stand-in for the absent platform SDK: written from its callers in this library.
package com.luciad.view.lightspeed.label.algorithm;

/**
 * Decides where the labels of an object are placed.
 */
public interface ILspLabelingAlgorithm {
}
