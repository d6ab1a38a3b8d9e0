// Stand-in for the absent platform SDK: written from its callers in this library.
package glu.tesselator;

/**
 * Receives the output of a {@link GLUTesselator}. Every callback does nothing here; subclasses
 * override the ones they register.
 */
public class GLUTesselatorCallBackAdapter {

  /**
   * Starts a primitive.
   *
   * @param aType the OpenGL primitive type (4 for triangles)
   */
  public void begin(int aType) {
  }

  /**
   * Passes a vertex of the current primitive.
   *
   * @param aVertexData the data given with the vertex, or made by {@link #combine}
   */
  public void vertex(Object aVertexData) {
  }

  /**
   * Ends the current primitive.
   */
  public void end() {
  }

  /**
   * Reports an error.
   *
   * @param aErrorNumber the GLU error code
   */
  public void error(int aErrorNumber) {
  }

  /**
   * Creates the data of a new vertex where edges cross.
   *
   * @param aCoordinates the x, y, z coordinates of the new vertex
   * @param aData the data of up to four input vertices it lies between (null entries unused)
   * @param aWeight the weights of those vertices, summing to 1
   * @param aOutData the array whose first element receives the new vertex data
   */
  public void combine(double[] aCoordinates, Object[] aData, float[] aWeight, Object[] aOutData) {
  }
}
