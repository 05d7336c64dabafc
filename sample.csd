# Placeholder card design for the CSD File Print buttons; the printer stand-in (stubs/inas/smart) only reads it.
