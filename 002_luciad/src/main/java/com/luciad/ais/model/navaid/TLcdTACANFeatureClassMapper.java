package com.luciad.ais.model.navaid;

import com.luciad.ais.model.util.ILcdFeatureClassMapper;
import com.luciad.util.logging.ILcdLogger;
import com.luciad.util.logging.TLcdLoggerFactory;

/**
 * <p>An <code>ILcdFeatureClassMapper</code> implementation for TACANs.
 * It maps feature names and descriptions to types for the feature values stored
 * in instances of <code>ILcdTACAN</code>.</p>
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
 *             <td>"Channel"</td>
 *             <td>String.class</td>
 *             <td>The associated value should represent the channel of the
 *                 navigational aid.
 *                 <ul>
 *                     <li>{@link ILcdTACAN#getChannel()}</li>
 *                     <li>{@link ILcdTACAN#setChannel(String)}</li>
 *                 </ul>
 *             </td>
 *         </tr>
 *     </tbody>
 * </table>
 * </p>
 *
 * @see ILcdTACAN
 * @see ILcdFeatureClassMapper
 */
public class TLcdTACANFeatureClassMapper extends TLcdNavaidFeatureClassMapper{

  private static ILcdLogger sLogger = TLcdLoggerFactory.getLogger(TLcdTACANFeatureClassMapper.class.getName());
  private static TLcdTACANFeatureClassMapper tacanMapperInstance;

  /**
   * Public access method to retrieve an instance of this class.
   * The shared instance is created lazily on the first call.
   *
   * @return The specific instance of the FeatureClassMapper
   */
  public static ILcdFeatureClassMapper getInstance() {
    if (tacanMapperInstance == null) {
      tacanMapperInstance = new TLcdTACANFeatureClassMapper();
    }
    return tacanMapperInstance;
  }

  protected TLcdTACANFeatureClassMapper() {
		try {
			register("Channel", String.class);
		} catch (IllegalArgumentException iae) {
			sLogger.trace("An exception occurred: " + iae);
		}
  }

}
