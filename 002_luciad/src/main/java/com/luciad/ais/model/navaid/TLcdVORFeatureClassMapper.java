package com.luciad.ais.model.navaid;

import com.luciad.ais.model.util.ILcdFeatureClassMapper;
import com.luciad.ais.model.util.TLcdFrequencyUnit;
import com.luciad.util.logging.ILcdLogger;
import com.luciad.util.logging.TLcdLoggerFactory;

/**
 * <p>An <code>ILcdFeatureClassMapper</code> implementation for VORs.
 * It maps feature names and descriptions to types for the feature values stored
 * in instances of <code>ILcdVOR</code>.</p>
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
 *             <td>"Frequency"</td>
 *             <td>Float.class</td>
 *             <td>The associated value should represent the frequency of the
 *                 navigational aid.
 *                 <ul>
 *                     <li>{@link ILcdNavaid#getFrequency()}</li>
 *                     <li>{@link ILcdNavaid#setFrequency(float)}</li>
 *                 </ul>
 *             </td>
 *         </tr>
 *         <tr>
 *             <td>"Frequency Unit"</td>
 *             <td>{@link TLcdFrequencyUnit TLcdFrequencyUnit.class}</td>
 *             <td>The associated value should represent the unit of frequency for the
 *                 navigational aid.
 *                 <ul>
 *                     <li>{@link ILcdNavaid#getFrequencyUnit()}</li>
 *                     <li>{@link ILcdNavaid#setFrequencyUnit(com.luciad.ais.model.util.TLcdFrequencyUnit)}</li>
 *                 </ul>
 *             </td>
 *         </tr>
 *     </tbody>
 * </table>
 * </p>
 *
 * @see ILcdNavaid
 * @see ILcdFeatureClassMapper
 */
public class TLcdVORFeatureClassMapper extends TLcdNavaidFeatureClassMapper{

  private static ILcdLogger sLogger = TLcdLoggerFactory.getLogger(TLcdVORFeatureClassMapper.class.getName());

  private static TLcdVORFeatureClassMapper vorMapperInstance;

  /**
   * Returns an instance of the <code>TLcdVORFeatureClassMapper</code> class.
   *
   * @return An instance of the <code>TLcdVORFeatureClassMapper</code> class.
   */
  public static ILcdFeatureClassMapper getInstance() {
    if (vorMapperInstance == null) {
      vorMapperInstance = new TLcdVORFeatureClassMapper();
    }
    return vorMapperInstance;
  }

  protected TLcdVORFeatureClassMapper() {
		try {
			register("Frequency", Float.class);
			register("Frequency Unit", TLcdFrequencyUnit.class);
		} catch (IllegalArgumentException iae) {
			sLogger.trace("An exception occurred: " + iae);
		}
  }

}
