package com.luciad.ais.model.navaid;

import com.luciad.ais.model.util.ILcdFeatureClassMapper;
import com.luciad.ais.model.util.TLcdFeatureClassMapper;
import com.luciad.util.logging.ILcdLogger;
import com.luciad.util.logging.TLcdLoggerFactory;

/**
 * <p>An <code>ILcdFeatureClassMapper</code> implementation for waypoints.
 * It maps feature names and descriptions to types for the feature values stored
 * in instances of <code>ILcdWayPoint</code>.</p>
 * <p>For convenience, use the
 * {@link #getInstance()}
 * method to obtain an instance of this mapper.
 * </p>
 * <p>This mapper handles the following features for the specified classes:
 * <table border="1">
 *     <thead>
 *         <tr>
 *             <td>Feature name</td>
 *             <td>Feature class</td>
 *             <td>Description/associated feature methods</td>
 *         </tr>
 *     </thead>
 *     <tbody>
 *         <tr>
 *             <td>"Identifier"</td>
 *             <td>String.class</td>
 *             <td>The associated value should represent the identifier of the
 *                 way point.
 *                 <ul>
 *                     <li>{@link ILcdWayPoint#getIdentifier()}</li>
 *                     <li>{@link ILcdWayPoint#setIdentifier(String)}</li>
 *                 </ul>
 *             </td>
 *         </tr>
 *         <tr>
 *             <td>"Name"</td>
 *             <td>String.class</td>
 *             <td>The associated value should represent the name of the
 *                 way point.
 *                 <ul>
 *                     <li>{@link ILcdWayPoint#getName()}</li>
 *                     <li>{@link ILcdWayPoint#setName(String)}</li>
 *                 </ul>
 *             </td>
 *         </tr>
 *     </tbody>
 * </table>
 * </p>
 *
 * @see ILcdWayPoint
 * @see ILcdFeatureClassMapper
 */
public class TLcdWaypointFeatureClassMapper extends TLcdFeatureClassMapper{

  /**
   * Used only to trace a registration that failed in the constructor.
   */
  private static ILcdLogger sLogger = TLcdLoggerFactory.getLogger(TLcdWaypointFeatureClassMapper.class.getName());

  /**
   * Separate from the navaid mappers' instances, since this class does not extend
   * TLcdNavaidFeatureClassMapper.
   */
  private static TLcdWaypointFeatureClassMapper waypointMapperInstance;

  /**
   * Returns an instance of the <code>TLcdWaypointFeatureClassMapper</code> class.
   *
   * @return An instance of the <code>TLcdWaypointFeatureClassMapper</code> class.
   */
  public static ILcdFeatureClassMapper getInstance() {
    if (waypointMapperInstance == null) {
      waypointMapperInstance = new TLcdWaypointFeatureClassMapper();
    }
    return waypointMapperInstance;
  }

  /**
   * Because this class extends TLcdFeatureClassMapper directly rather than the navaid mapper,
   * Identifier and Name are registered here instead of inherited.
   */
  protected TLcdWaypointFeatureClassMapper() {
		try {
			register("Identifier", String.class);
			register("Name",String.class);
		} catch (IllegalArgumentException iae) {
			// A failing registration is only traced and construction completes; if "Identifier"
			// fails, "Name" is never attempted.
			sLogger.trace("An exception occurred: " + iae);
		}
	}

}
