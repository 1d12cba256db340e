package com.sellazo.cdt.generic.toolchain.env;

import java.util.Arrays;

import org.apache.log4j.Logger;
import org.eclipse.cdt.managedbuilder.core.IConfiguration;
import org.eclipse.cdt.managedbuilder.core.IManagedProject;
import org.eclipse.cdt.managedbuilder.envvar.IBuildEnvironmentVariable;
import org.eclipse.cdt.managedbuilder.envvar.IConfigurationEnvironmentVariableSupplier;
import org.eclipse.cdt.managedbuilder.envvar.IEnvironmentVariableProvider;
import org.eclipse.cdt.managedbuilder.envvar.IProjectEnvironmentVariableSupplier;
import org.eclipse.cdt.managedbuilder.macros.BuildMacroException;

/**
 * Implementation of a IProjectEnvironmentVariableSupplier and 
 * IConfigurationEnvironmentVariableSupplier that specifies the location of the compiler.
 *
 */
public abstract class AbstractPathEnvironmentVariableSupplier implements IProjectEnvironmentVariableSupplier,
                IConfigurationEnvironmentVariableSupplier {

    private static final Logger logger = Logger.getLogger(AbstractPathEnvironmentVariableSupplier.class);

    /**
     * Holds at most one variable, the PATH entry. Project and configuration lookups share it and
     * ignore their context.
     */
    IBuildEnvironmentVariable[] vars = new IBuildEnvironmentVariable[1];

    /**
     * Constructor.
     */
    public AbstractPathEnvironmentVariableSupplier(){
        // getSdkName and getSdkVersion run before the subclass constructor body, so they must not
        // rely on subclass fields. If creating the variable fails, the array is left empty.
        try {
            vars[0] = new PathEnvironmentVariable(getSdkName(), getSdkVersion() );
        } catch (BuildMacroException e) {
            e.printStackTrace();
            logger.error(e);
            vars = new IBuildEnvironmentVariable[0];
        }
    }

    /**
     * Abstract method must be implemented by subclasses to specify the name of the supported SDK.
     * 
     * @return the name of the supported SDK
     */
    public abstract String getSdkName();
    
    public abstract String getSdkVersion();
    /**
     * Returns the variable only when the name matches, which is PATH here. Any other name gives
     * null.
     */
    private IBuildEnvironmentVariable getVariable(String variableName){
        for (IBuildEnvironmentVariable var : vars) {
            if (var.getName().equals(variableName)) {
                return vars[0];
            }
        }
        return null;
    }
/*--------------------------------------------------------------------------
Methods inherited from IConfigurationEnvironmentVariableSupplier
--------------------------------------------------------------------------*/
    
    /* (non-Javadoc)
     * @see org.eclipse.cdt.managedbuilder.envvar.IConfigurationEnvironmentVariableSupplier#getVariable(java.lang.String, org.eclipse.cdt.managedbuilder.core.IConfiguration, org.eclipse.cdt.managedbuilder.envvar.IEnvironmentVariableProvider)
     */
    @Override
    public IBuildEnvironmentVariable getVariable(String variableName, IConfiguration configuration,
                       IEnvironmentVariableProvider provider){
        return getVariable( variableName );
    }
    
    /* (non-Javadoc)
     * @see org.eclipse.cdt.managedbuilder.envvar.IConfigurationEnvironmentVariableSupplier#getVariables(org.eclipse.cdt.managedbuilder.core.IConfiguration, org.eclipse.cdt.managedbuilder.envvar.IEnvironmentVariableProvider)
     */
    @Override
    public IBuildEnvironmentVariable[] getVariables(IConfiguration configuration, IEnvironmentVariableProvider provider){
        // Returns a copy, so callers cannot replace the shared element.
        return Arrays.copyOf( vars, vars.length );
    }

/*--------------------------------------------------------------------------
Methods inherited from IProjectEnvironmentVariableSupplier
--------------------------------------------------------------------------*/

    /* (non-Javadoc)
     * @see org.eclipse.cdt.managedbuilder.envvar.IProjectEnvironmentVariableSupplier#getVariable(java.lang.String, org.eclipse.cdt.managedbuilder.core.IManagedProject, org.eclipse.cdt.managedbuilder.envvar.IEnvironmentVariableProvider)
     */
    @Override
    public IBuildEnvironmentVariable getVariable(String variableName, IManagedProject project, IEnvironmentVariableProvider provider){
        return getVariable( variableName );
    }
    
    /* (non-Javadoc)
     * @see org.eclipse.cdt.managedbuilder.envvar.IProjectEnvironmentVariableSupplier#getVariables(org.eclipse.cdt.managedbuilder.core.IManagedProject, org.eclipse.cdt.managedbuilder.envvar.IEnvironmentVariableProvider)
     */
    @Override
    public IBuildEnvironmentVariable[] getVariables(IManagedProject project, IEnvironmentVariableProvider provider){
        return Arrays.copyOf( vars, vars.length );
    }

}
